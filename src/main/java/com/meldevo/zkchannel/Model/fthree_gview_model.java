package com.meldevo.zkchannel.Model;

/**
 * One g_card item of fthree_gview_adapter, with the same fields as an mm_gview_model.
 */
public class fthree_gview_model extends mm_gview_model {

    public fthree_gview_model(String description, String imageUrl, String group, String change_web) {
        super(description, imageUrl, group, change_web);
    }
}
