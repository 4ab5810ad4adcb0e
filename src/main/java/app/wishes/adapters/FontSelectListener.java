package app.wishes.adapters;

/** Marker for the screen that owns a FontAdapter; it declares nothing. */
public interface FontSelectListener {
}
