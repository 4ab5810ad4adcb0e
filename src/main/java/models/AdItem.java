/*
 * Plain data record filled from the database. Its fields are public and mutable so the mapper can
 * set them, and any field the data lacks stays null.
 */
package models;

/**
 * One database child: a video (text, link; link "banner" marks an ad row), a wish (text) or a
 * category (category, link). ClassMapper fills the public fields after the no-argument ctor.
 */
public class AdItem {
    public String text;
    public String link;
    public String category;

    public AdItem() {
    }

    public AdItem(String text, String link) {
        this.text = text;
        this.link = link;
    }
}
