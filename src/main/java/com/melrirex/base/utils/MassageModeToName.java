/*
 * Translates massage mode codes into display text, a numeric id, a compound drawable, a
 * two-character key and an auto/manual category. The twelve codes 0x12 to 0xC2, stepping by 0x10,
 * correspond to ids 1 to 12, with the high hex digit as the id. getMassageColle6263E produces the
 * decimal id string that getDrableByMassageID6263E and getKeyByMassageID parse. The codes 0x11 to
 * 0x61 share one name and form category 1. Unknown inputs give "", "0", null, "00" or 0 rather
 * than an error.
 */
package com.melrirex.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.melrirex.base.R;

public class MassageModeToName {
    /**
     * These public fields hold the same values as the 0x11-0x61 cases below. The switches use
     * literals, though, so changing a field does not change any mapping.
     */
    public static int AUTO_0X11 = 0x11;
    public static int AUTO_0X21 = 0x21;
    public static int AUTO_0X31 = 0x31;
    public static int AUTO_0X41 = 0x41;
    public static int AUTO_0X51 = 0x51;
    public static int AUTO_0X61 = 0x61;
    /**
     * Context supplies the string resources. Each x2 code picks its own string, the six x1 codes
     * all return ai_recommend, and any other code returns an empty string.
     */
    public static String getMassageName6263E(Context context,int massageMode) {//6263E
        String massageName = "";
        switch (massageMode) {
            case 0x12:
                massageName = context.getResources().getString(R.string.dsjx);
                break;
            case 0x22:
                massageName = context.getResources().getString(R.string.phsx);
                break;
            case 0x32:
                massageName = context.getResources().getString(R.string.hlfy);
                break;
            case 0x42:
                massageName = context.getResources().getString(R.string.tjzm);
                break;
            case 0x52:
                massageName = context.getResources().getString(R.string.jzzd);
                break;
            case 0x62:
                massageName = context.getResources().getString(R.string.qxxh);
                break;
            case 0x72:
                massageName = context.getResources().getString(R.string.qchx);
                break;
            case 0x82:
                massageName = context.getResources().getString(R.string.yqfs);
                break;
            case 0x92:
                massageName = context.getResources().getString(R.string.lnby);
                break;
            case 0xA2:
                massageName = context.getResources().getString(R.string.nwmt);
                break;
            case 0xB2:
                massageName = context.getResources().getString(R.string.scam);
                break;
            case 0xC2:
                massageName = context.getResources().getString(R.string.tsls);
                break;
            case 0x11:
            case 0x21:
            case 0x31:
            case 0x41:
            case 0x51:
            case 0x61:
                massageName = context.getResources().getString(R.string.ai_recommend);
                break;
        }
        return massageName;
    }

    /**
     * Takes an id from 1 to 12 rather than a code, and returns the same string that code (id<<4)|2
     * gets in getMassageName6263E; for example, 3 and 0x32 both give hlfy. Ids outside 1-12 give
     * an empty string.
     */
    public static String getMassageColleName6263E(Context context,int position){
        String massageName = "";
        switch (position){
            case 1:
                massageName = context.getResources().getString(R.string.dsjx);
                break;
            case 2:
                massageName = context.getResources().getString(R.string.phsx);
                break;
            case 3:
                massageName = context.getResources().getString(R.string.hlfy);
                break;
            case 4:
                massageName = context.getResources().getString(R.string.tjzm);
                break;
            case 5:
                massageName = context.getResources().getString(R.string.jzzd);
                break;
            case 6:
                massageName = context.getResources().getString(R.string.qxxh);
                break;
            case 7:
                massageName = context.getResources().getString(R.string.qchx);
                break;
            case 8:
                massageName = context.getResources().getString(R.string.yqfs);
                break;
            case 9:
                massageName = context.getResources().getString(R.string.lnby);
                break;
            case 10:
                massageName = context.getResources().getString(R.string.nwmt);
                break;
            case 11:
                massageName = context.getResources().getString(R.string.scam);
                break;
            case 12:
                massageName = context.getResources().getString(R.string.tsls);
                break;
        }
        return massageName;
    }

    /**
     * Returns the id as a decimal string, so 0xA2 gives "10". The x1 codes and unknown codes give
     * "0".
     */
    public static String getMassageColle6263E(int massageMode) {//6263E
        int massageId = 0;
        switch (massageMode) {
            case 0x12:
                massageId = 1;
                break;
            case 0x22:
                massageId = 2;
                break;
            case 0x32:
                massageId = 3;
                break;
            case 0x42:
                massageId = 4;
                break;
            case 0x52:
                massageId = 5;
                break;
            case 0x62:
                massageId = 6;
                break;
            case 0x72:
                massageId = 7;
                break;
            case 0x82:
                massageId = 8;
                break;
            case 0x92:
                massageId = 9;
                break;
            case 0xA2:
                massageId = 10;
                break;
            case 0xB2:
                massageId = 11;
                break;
            case 0xC2:
                massageId = 12;
                break;
        }
        return String.valueOf(massageId);
    }

    /**
     * 通过按摩模式的ID设置对应image的图片
     *
     * @param textView 按摩类型textView
     */
    public static Drawable getDrableByMassageID6263E(Context context, String massageId, TextView textView) {
        // A null textView returns null before the id is parsed.
        if (textView == null) {
            return null;
        }
        int id = 0;
        try{
            // massageId is parsed as decimal, so "10" reaches case 0x0A. A null or non-numeric
            // string leaves id at 0, so no case matches and the method returns null without
            // touching the view.
            id = Integer.valueOf(massageId);
        }catch (Exception e){

        }
        Drawable drawable = null;
        switch (id) {
            //普通模式
            case 0x01:
                drawable = context.getResources().getDrawable(R.drawable.selector_dashi);
                break;
            case 0x02:
                drawable = context.getResources().getDrawable(R.drawable.selector_shenceng);
                break;
            case 0x03:
                drawable = context.getResources().getDrawable(R.drawable.selector_nanshi);
                break;
            case 0x04:
                drawable = context.getResources().getDrawable(R.drawable.selector_ytzd);
                break;
            case 0x05:
                drawable = context.getResources().getDrawable(R.drawable.selector_jzzd);
                break;
            case 0x06:
                drawable = context.getResources().getDrawable(R.drawable.selector_qxxh);
                break;
            case 0x07:
                drawable = context.getResources().getDrawable(R.drawable.selector_shujin);
                break;
            case 0x08:
                drawable = context.getResources().getDrawable(R.drawable.selector_taiji);
                break;
            case 0x09:
                drawable = context.getResources().getDrawable(R.drawable.selector_laonian);
                break;
            case 0x0A:
                drawable = context.getResources().getDrawable(R.drawable.selector_nvwang);
                break;
            case 0x0B:
                drawable = context.getResources().getDrawable(R.drawable.selector_huoli);
                break;
            case 0x0C:
                drawable = context.getResources().getDrawable(R.drawable.selector_taishi);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first. The drawable goes in the top slot, above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
        return drawable;

    }


    /**
     * Converts a decimal id string to two upper-case hex digits: "10" gives "0A" and "12" gives
     * "0C". A parse failure leaves id at 0, which keeps the default "00".
     */
    public static String getKeyByMassageID(String massageId) {
        int id = 0;
        try{
            id = Integer.valueOf(massageId);
        }catch (Exception e){

        }

        String key = "00";
        switch (id) {
            case 0x01:
                key = "01";
                break;
            case 0x02:
                key = "02";
                break;
            case 0x03:
                key = "03";
                break;
            case 0x04:
                key = "04";
                break;
            case 0x05:
                key = "05";
                break;
            case 0x06:
                key = "06";
                break;
            case 0x07:
                key = "07";
                break;
            case 0x08:
                key = "08";
                break;
            case 0x09:
                key = "09";
                break;
            case 0x0A:
                key = "0A";
                break;
            case 0x0B:
                key = "0B";
                break;
            case 0x0C:
                key = "0C";
                break;
        }
        return key;
    }
    /**
     * postion receives a mode code, not an id. The six x1 codes return 1, the twelve x2 codes
     * return 2, and any other value returns 0.
     */
    public static int getMassageAutoMode(int postion){
        int autoMode = 0;
        switch (postion){
            case 0x11:
                autoMode = 1;
                break;
            case 0x21:
                autoMode = 1;
                break;
            case 0x31:
                autoMode = 1;
                break;
            case 0x41:
                autoMode = 1;
                break;
            case 0x51:
                autoMode = 1;
                break;
            case 0x61:
                autoMode = 1;
                break;
            case 0x12:
            case 0x22:
            case 0x32:
            case 0x42:
            case 0x52:
            case 0x62:
            case 0x72:
            case 0x82:
            case 0x92:
            case 0xA2:
            case 0xB2:
            case 0xC2:
                autoMode = 2;
                break;
        }
        return autoMode;
    }

}
