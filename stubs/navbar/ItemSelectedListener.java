// Stand-in for Material NavigationBarView.OnItemSelectedListener (a marker: the item click is handled in BottomNavigationView).
package navbar;

public interface ItemSelectedListener {
}
