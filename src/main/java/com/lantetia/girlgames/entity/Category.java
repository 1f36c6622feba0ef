/*
 * Mutable category record holding a logo link, a name and its list of HTML5 games. Equality and
 * hashing are value-based over all three fields.
 */
package com.lantetia.girlgames.entity;

import java.util.ArrayList;

public class Category {
    private String logoLink;
    private String categoryName;
    /**
     * Starts empty, so the getter never returns null unless a caller sets null. The getter returns
     * this live list, so callers' edits change the category.
     */
    private ArrayList<HTML5Game> currentGames = new ArrayList<HTML5Game>();

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<HTML5Game> getCurrentGames() {
        return currentGames;
    }

    public void setCurrentGames(ArrayList<HTML5Game> currentGames) {
        this.currentGames = currentGames;
    }

    /**
     * The games lists are compared element by element with HTML5Game.equals, so the same games in
     * a different order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (logoLink != null ? !logoLink.equals(category.logoLink) : category.logoLink != null)
            return false;
        if (categoryName != null ? !categoryName.equals(category.categoryName) : category.categoryName != null)
            return false;
        return !(currentGames != null ? !currentGames.equals(category.currentGames) : category.currentGames != null);

    }

    @Override
    public int hashCode() {
        // A null field contributes 0, which keeps hashCode consistent with equals, where two nulls
        // match.
        int result = logoLink != null ? logoLink.hashCode() : 0;
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (currentGames != null ? currentGames.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Category{" +
                "logoLink='" + logoLink + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", currentGames=" + currentGames +
                '}';
    }
}
