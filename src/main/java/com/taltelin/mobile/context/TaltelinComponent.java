package com.taltelin.mobile.context;

import java.util.List;

/**
 * A part of the application that the {@link TaltelinContext} creates once and hands out by class
 * (see {@link ComponentManager}). It is created with {@link #onCreate}; once the components it
 * depends on are loaded too, {@link #onLoad} runs.
 */
public interface TaltelinComponent {

    /**
     * Called once, right after the component is instantiated. A component with nothing to set up
     * (ClientRequestExecutorManager) leaves it out.
     */
    default void onCreate(TaltelinContext taltelinContext) {
    }

    /**
     * Called once, after {@link #onCreate} and after every component of
     * {@link #getComponentDependencies()} is loaded.
     */
    default void onLoad(TaltelinContext taltelinContext) {
    }

    /**
     * The components that must be loaded before this one, or null for none.
     */
    List<? extends Class<? extends TaltelinComponent>> getComponentDependencies();
}
