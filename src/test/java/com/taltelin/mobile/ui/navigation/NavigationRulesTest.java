package com.taltelin.mobile.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;

import com.taltelin.mobile.navigation.NavigationModule;
import com.taltelin.mobile.ui.navigation.bottom.BottomNavigation;
import com.taltelin.mobile.ui.navigation.drawer.NavigationMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The app's navigation as NavigationModule gives it, and the rules Navigation checks it by. */
@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final NavigationModule module = new NavigationModule();

  private Navigation appNavigation() {
    return new Navigation(module.provideNavigationItems(app), new SelectedNavigationItem(),
        module.provideNavigationMenu(app), module.provideBottomNavigation());
  }

  @Test
  public void drawerAndBottomBarShowTheAppsDestinations() {
    Navigation navigation = appNavigation();
    assertEquals(15, navigation.getVisibleMenuItems().size());
    List<String> bottom = new ArrayList<>();
    for (BottomNavigation.Item item : navigation.getVisibleBottomItems()) {
      bottom.add(app.getString(item.getTitleRes()));
    }
    assertEquals(List.of("Home", "Weekly Ad", "Coupons", "Cart", "Lists"), bottom);
    assertEquals(NavigationModule.WEEKLY_AD, navigation.itemByUrlSlug("WeeklyAd").getId());

    navigation.setSelectedNavItem(navigation.itemById(NavigationModule.CART));
    assertEquals(NavigationModule.CART, navigation.getSelectedNavItem().getId());
  }

  @Test
  public void anItemLaunchesItsScreenOnACleanBackStack() {
    NavItem stores = appNavigation().itemById(NavigationModule.STORES);
    stores.getLaunchStrategy().launch(stores, null);
    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    assertNotNull(started);
    assertEquals("com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity",
        started.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Test
  public void aHiddenEntryLeavesTheDrawer() {
    Set<NavItem> items = module.provideNavigationItems(app);
    NavigationMenu.Group group = new NavigationMenu.Group(1, 0, "shop");
    VisibilityPolicy hidden = () -> false;
    NavigationMenu menu = new NavigationMenu(List.of(
        new NavigationMenu.ProtoItem(NavigationModule.HOME, group, 0, VisibilityPolicy.Always.INSTANCE, null),
        new NavigationMenu.ProtoItem(NavigationModule.PHARMACY, group, 1, hidden, null)),
        module.provideNavigationMenu(app).getFooter());
    Navigation navigation = new Navigation(items, new SelectedNavigationItem(), menu,
        new BottomNavigation(Collections.emptyList()));
    assertEquals(1, navigation.getVisibleMenuItems().size());
    assertEquals(NavigationModule.HOME, navigation.getVisibleMenuItems().get(0).getId());
  }

  @Test
  public void duplicateIdsAndUnknownEntriesAreRejected() {
    Set<NavItem> items = new HashSet<>(module.provideNavigationItems(app));
    NavItem home = appNavigation().itemById(NavigationModule.HOME);
    items.add(new NavigationMenu.ProtoItem(NavigationModule.HOME, new NavigationMenu.Group(1, 0, "x"), 0,
        VisibilityPolicy.Always.INSTANCE, null).toNavigationMenuItem(home));
    assertThrows(IllegalArgumentException.class, () -> new Navigation(items, new SelectedNavigationItem(),
        module.provideNavigationMenu(app), module.provideBottomNavigation()));

    BottomNavigation unknown = new BottomNavigation(List.of(new BottomNavigation.ProtoItem("nowhere", 0,
        VisibilityPolicy.Always.INSTANCE, BottomNavigation.BadgeStrategy.None.INSTANCE)));
    assertThrows(IllegalArgumentException.class, () -> new Navigation(module.provideNavigationItems(app),
        new SelectedNavigationItem(), module.provideNavigationMenu(app), unknown));
  }
}
