/*
 * Stores the menu screen's views in constructor order without casting them. Callers cast each
 * field to its view type when they use it, so the argument order must match the field list.
 */
package bindings;

/** View binding of the menu layout (DrawerLayout root, cards, banner, drawer, toolbar). */
public final class MenuBinding {
    public final Object root, cardVideos, cardFrames, cardSaved, cardWishes, drawerLayout, adLayout, menuLayout,
            navView, contentLayout, toolbar;

    public MenuBinding(Object root, Object cardVideos, Object cardFrames, Object cardSaved, Object cardWishes,
            Object drawerLayout, Object adLayout, Object menuLayout, Object navView, Object contentLayout,
            Object toolbar) {
        this.root = root;
        this.cardVideos = cardVideos;
        this.cardFrames = cardFrames;
        this.cardSaved = cardSaved;
        this.cardWishes = cardWishes;
        this.drawerLayout = drawerLayout;
        this.adLayout = adLayout;
        this.menuLayout = menuLayout;
        this.navView = navView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
