/*
 * Plain data object for one HTML5 game: a logo link, a play link, a name and a description. Every
 * constructor tags the instance as GAME_TYPE_HTML5 through AbstractGame. Equality and hashing use
 * the four strings only.
 */
package com.lantetia.girlgames.entity;

public class HTML5Game extends AbstractGame {
    private String logoLink;
    private String link;
    private String name;
    private String description;

    /**
     * The type tag is set here, so every instance carries it.
     */
    public HTML5Game() {
        gameType = GameType.GAME_TYPE_HTML5;
    }

    public HTML5Game(String _logoLink, String _link, String _name, String _description, String _controlsLink) {
        // Chains to the no-arg constructor so the type tag is set before the fields.
        this();

        logoLink = _logoLink;
        link = _link;
        name = _name;
        description = _description;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "HTML5Game{" +
                "logoLink='" + logoLink + '\'' +
                ", link='" + link + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * gameType is not compared, and a null field equals only another null in the same field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HTML5Game html5Game = (HTML5Game) o;

        if (logoLink != null ? !logoLink.equals(html5Game.logoLink) : html5Game.logoLink != null)
            return false;
        if (link != null ? !link.equals(html5Game.link) : html5Game.link != null) return false;
        if (name != null ? !name.equals(html5Game.name) : html5Game.name != null) return false;
        return !(description != null ? !description.equals(html5Game.description) : html5Game.description != null);

    }

    /**
     * Each field folds in as 31 times the running result plus its hash, with 0 for null. Only name
     * "a" (hash 97) set gives 0, 0, 97, then 31 × 97 + 0 = 3007.
     */
    @Override
    public int hashCode() {
        int result = logoLink != null ? logoLink.hashCode() : 0;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
