package com.meldevo.zkchannel.Model;

/**
 * One card of row 2, with the same fields as a row 1 card.
 */
public class r002_model extends r001_model {

    public r002_model(String id, String description, String imageUrl, String change_web) {
        super(id, description, imageUrl, change_web);
    }
}
