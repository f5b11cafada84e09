/*
 * Holds one group entry with a name, a link and an id.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

public class Techer {


    private String Groupname;
    private String Link;
    private String id;

    public Techer(String groupname, String link, String id) {
        Link = link;
        Groupname = groupname;
        this.id = id;
    }


    public String getGroupname() {
        return Groupname;
    }

    public String getLink() {
        return Link;
    }

    public String getId() {
        return id;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * DataSnapshot.getValue(Techer.class) needs this empty constructor to build instances from
     * database children.
     */
    public Techer() {
    }


}
