/*
 * Enumerates six app sections, each with a lowercase hyphenated string code, and converts a code
 * back to its section, falling back to FREE_TIPS.
 */
package com.telvivik.bet.ui.activity.ctrl.main;

import android.text.TextUtils;

public enum Section {

    FREE_TIPS("free-tips"),
    VIP_TIPS("vip-tips"),
    BONUS("bonus"),
    FAQ("faq"),
    ABOUT_US("about-us"),
    LEGAL("legal");

    private String code;

    Section(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null, empty and unknown codes all return FREE_TIPS. For example, "vip-tips" gives VIP_TIPS
     * but "VIP-TIPS" gives FREE_TIPS, because matching is case-sensitive.
     */
    public static Section fromCode(String code) {
        if(!TextUtils.isEmpty(code)) {
            if(code.equals(FREE_TIPS.code)) return FREE_TIPS;
            if(code.equals(VIP_TIPS.code)) return VIP_TIPS;
            if(code.equals(BONUS.code)) return BONUS;
            if(code.equals(FAQ.code)) return FAQ;
            if(code.equals(ABOUT_US.code)) return ABOUT_US;
            if(code.equals(LEGAL.code)) return LEGAL;
        }
        return FREE_TIPS;
    }
}
