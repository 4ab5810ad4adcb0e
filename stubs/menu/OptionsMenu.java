// Stand-in for AppCompat MenuBuilder (a type only).
package menu;

public class OptionsMenu {
}
