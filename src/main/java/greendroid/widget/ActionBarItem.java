package greendroid.widget;

/** An item of an ActionBar. */
public class ActionBarItem {
}
