package com.meldevo.zkchannel.Model;

/**
 * One card of row 3, with the same fields as a row 1 card.
 */
public class r003_model extends r001_model {

    public r003_model(String id, String description, String imageUrl, String change_web) {
        super(id, description, imageUrl, change_web);
    }
}
