package app.common;

/** The title of the page created last. */
public class PageTitles {
    /**
     * Static and null until a page sets it; it is one value shared by all pages, not one per page.
     */
    public static String title;
}
