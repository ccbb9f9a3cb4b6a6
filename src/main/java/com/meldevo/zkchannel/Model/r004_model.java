package com.meldevo.zkchannel.Model;

/**
 * One card of row 4, with the same fields as a row 1 card.
 */
public class r004_model extends r001_model {

    public r004_model(String id, String description, String imageUrl, String change_web) {
        super(id, description, imageUrl, change_web);
    }
}
