package app.mainmenu.base;

/** Something that may handle a back press before the activity does. */
public interface BackPressHandler {

    /** Returns true when the press was handled. */
    boolean onBackPressed();
}
