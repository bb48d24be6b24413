package app.mainmenu;

/** Puts the menu beneath a chat opened by a message launch on the Inbox page (tab 3). */
public class MessageActionRunnable implements Runnable {
    private final MainMenuFragment fragment;

    public MessageActionRunnable(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Only the page beneath changes; the chat stays on top of the menu.
        fragment.viewPager.setCurrentItem(3);
    }
}
