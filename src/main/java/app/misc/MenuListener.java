package app.misc;

/** The menu screen as host of the menu fragment and its banner (MenuActivity). */
public interface MenuListener {
}
