package com.taltelin.mobile.context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Creates and holds the {@link TaltelinComponent}s of a {@link TaltelinContext}: one instance per
 * registered class. A component is looked up by its own class or by an interface it implements;
 * it is created (from the app's Dagger bindings where they have it, else by its no-argument
 * constructor) and loaded, with the components it depends on, when it is first asked for.
 */
public class ComponentManager {

    private final TaltelinContext taltelinContext;

    /** Registered component classes, in registration order, with their instance once created. */
    private final Map<Class<?>, TaltelinComponent> components = new LinkedHashMap<>();

    /** Interfaces pointed at one implementation, which wins over any other that implements it. */
    private final Map<Class<?>, Class<?>> interfaceComponents = new LinkedHashMap<>();

    private final List<TaltelinComponent> loaded = new ArrayList<>();

    private Map<Class<?>, Provider<TaltelinComponent>> factories = new LinkedHashMap<>();

    public ComponentManager(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * Hands in the app's Dagger bindings of components by class, used to create them.
     */
    public synchronized void setComponentFactories(Map<Class<?>, Provider<TaltelinComponent>> factories) {
        this.factories = new LinkedHashMap<>(factories);
    }

    /**
     * Registers a component class; it is created when it is first asked for.
     */
    public synchronized void registerComponent(Class<? extends TaltelinComponent> componentClass) {
        if (!components.containsKey(componentClass)) {
            components.put(componentClass, null);
        }
    }

    /**
     * Points an interface at the implementation that {@link #getComponent} gives for it from now
     * on.
     */
    public synchronized void replaceInterfaceComponent(Class<?> componentInterface,
                                                       Class<? extends TaltelinComponent> implementation) {
        registerComponent(implementation);
        interfaceComponents.put(componentInterface, implementation);
    }

    /**
     * Whether a component of the given class, or implementing the given interface, is loaded.
     */
    public synchronized boolean isLoaded(Class<?> componentClass) {
        for (TaltelinComponent component : loaded) {
            if (componentClass.isInstance(component)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loaded components that implement the given interface, in the order they were loaded.
     */
    public synchronized <T> List<T> getComponentsForInterface(Class<T> componentInterface) {
        List<T> result = new ArrayList<>();
        for (TaltelinComponent component : loaded) {
            if (componentInterface.isInstance(component)) {
                result.add(componentInterface.cast(component));
            }
        }
        return result;
    }

    /**
     * Creates and loads every registered component that is not loaded yet.
     */
    public synchronized void loadAll() {
        for (Class<?> componentClass : new ArrayList<>(components.keySet())) {
            getComponent(componentClass);
        }
    }

    /**
     * The component of the given class, or implementing the given interface, created and loaded
     * on first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> componentClass) {
        Class<?> key = resolve(componentClass);
        TaltelinComponent component = components.get(key);
        if (component == null) {
            component = create(key);
            components.put(key, component);
            component.onCreate(taltelinContext);
            List<? extends Class<? extends TaltelinComponent>> dependencies = component.getComponentDependencies();
            if (dependencies != null) {
                for (Class<? extends TaltelinComponent> dependency : dependencies) {
                    getComponent(dependency);
                }
            }
            component.onLoad(taltelinContext);
            loaded.add(component);
        }
        return (T) component;
    }

    private Class<?> resolve(Class<?> componentClass) {
        Class<?> implementation = interfaceComponents.get(componentClass);
        if (implementation != null) {
            return implementation;
        }
        if (components.containsKey(componentClass) || factories.containsKey(componentClass)) {
            return componentClass;
        }
        for (Class<?> registered : components.keySet()) {
            if (componentClass.isAssignableFrom(registered)) {
                return registered;
            }
        }
        return componentClass;
    }

    private TaltelinComponent create(Class<?> componentClass) {
        Provider<TaltelinComponent> factory = factories.get(componentClass);
        if (factory != null) {
            return factory.get();
        }
        if (componentClass.isInterface() || !TaltelinComponent.class.isAssignableFrom(componentClass)) {
            throw new IllegalStateException("No component is registered for " + componentClass.getName());
        }
        try {
            return (TaltelinComponent) componentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create the component " + componentClass.getName(), e);
        }
    }
}
