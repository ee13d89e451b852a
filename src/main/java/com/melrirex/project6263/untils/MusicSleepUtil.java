/*
 * Builds the lists of MusicResponse items for two sets of sounds, and keeps a short history of
 * played items in SpUtil under the key SP_MUSIC_PLAY. getMusicHunYinPlayDataList numbers its items
 * from 1 and pairs each name in R.array.music_select with the icons at the same index in the two
 * drawable lists. getMusicNaoboDataList starts its ids at 67. setPlayDataList writes the history
 * as up to three comma-separated ids, with a newly played id first. getPlayDataList reads that
 * string back and treats each id as a 1-based index into the list it is given, so the string
 * format and the id numbering must stay in step across these methods.
 */
package com.melrirex.project6263.untils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.melrirex.project6263.R;
import com.melrirex.project6263.bean.MusicResponse;
import com.melrirex.projectcommon.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicSleepUtil {
    /**
     * Names come from R.array.music_naobo_select in array order and no icons are set; ids start at
     * 67 (index 0 gets 67, index 2 gets 69), just past the 1 to 66 range that
     * getMusicHunYinPlayDataList can hand out with its 66 icons.
     */
    public static ArrayList<MusicResponse> getMusicNaoboDataList(Activity context) {
        ArrayList<MusicResponse> musicResponseList = new ArrayList<>();
        String[] array = context.getResources().getStringArray(R.array.music_naobo_select);
        for (int i = 0, len = array.length; i < len; i++) {
            MusicResponse response = new MusicResponse();
            response.setName(array[i]);
            response.setId(i + 67);
            musicResponseList.add(response);
        }
        return musicResponseList;
    }

    /**
     * Returns an empty list unless both icon lists and R.array.music_select have the same length,
     * because index i in each of them must describe the same item.
     */
    public static ArrayList<MusicResponse> getMusicHunYinPlayDataList(Activity context) {
        ArrayList<MusicResponse> musicResponseList = new ArrayList<>();

        // Both calls load all 66 drawables from resources each time this method runs.
        List<Drawable> allDrawable = MusicSleepUtil.getMusicSelectIdList(context);
        List<Drawable> notDrawable = MusicSleepUtil.getMusicNoSelectIdList(context);
        String[] array = context.getResources().getStringArray(R.array.music_select);
        int len = allDrawable.size();
        if (len == notDrawable.size() && len == array.length) {
            for (int i = 0; i < len; i++) {
                MusicResponse response = new MusicResponse();
                response.setName(array[i]);
                response.setPlayIcon(allDrawable.get(i));
                response.setNotPlayIcon(notDrawable.get(i));
                // Ids are 1-based so that id - 1 is the item's index in this list, the rule
                // getPlayDataList relies on.
                response.setId(i + 1);
                musicResponseList.add(response);
            }
        }
        return musicResponseList;
    }

    /**
     * Expects playDataList in the order getMusicHunYinPlayDataList builds it, since a stored id n
     * is read from index n - 1. Every stored id must lie between 1 and playDataList.size(), and a
     * piece that is not a whole number makes Integer.valueOf throw NumberFormatException.
     */
    public static ArrayList<MusicResponse> getPlayDataList(ArrayList<MusicResponse> playDataList) {

        ArrayList<MusicResponse> newList = new ArrayList<>();

        // Double quotes are removed before splitting, so a stored value wrapped in quotes reads
        // the same as the bare ids; with nothing stored the default is empty and an empty list
        // comes back.
        String json = SpUtil.get("SP_MUSIC_PLAY", "").toString().replace("\"", "");
        Log.e("MusicResponse", "getPlayDataList " + "json==" + json);
        if (!TextUtils.isEmpty(json)) {
            String[] split = json.split(",");
            for (String s : split) {
                // Items keep the stored order and at most three are returned; e.g. stored 4,1,7
                // gives the items at indexes 3, 0 and 6.
                newList.add(playDataList.get(Integer.valueOf(s) - 1));
                if (newList.size() == 3) {
                    break;
                }
            }
        }

        return newList;
    }

    /**
     * Puts the id of musicResponse at the front of the stored history when it is not already
     * there, and keeps at most three ids; an id already present leaves the order as it was.
     * Example: stored 5,2,9 with id 7 becomes 7,5,2, while with id 2 it stays 5,2,9.
     */
    public static void setPlayDataList(MusicResponse musicResponse) {
        String json = SpUtil.get("SP_MUSIC_PLAY", "").toString().replace("\"", "");
        Log.e("MusicResponse", "setPlayDataList " + "json==" + json);
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            String[] split = json.split(",");
            // This first pass only decides whether the id is new; the list is filled afterwards so
            // that a new id can sit at index 0.
            boolean isNewPlay = true;
            for (String s : split) {
                if (Integer.valueOf(s) == musicResponse.getId()) {
                    isNewPlay = false;
                    break;
                }
            }
            if (isNewPlay) {
                list.add(musicResponse.getId());
            }

            // Stored ids are copied in order until the list holds three, so when a new id has been
            // put in front, the last of three stored ids is dropped.
            for (String s : split) {
                list.add(Integer.valueOf(s));
                if (list.size() == 3) {
                    break;
                }
            }
        } else {
            // With nothing stored, the history becomes this one id, e.g. 12.
            list.add(musicResponse.getId());
        }

        // Joins the ids with commas and no trailing comma, the format that getPlayDataList splits
        // on.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(list.get(i));
            if (i != list.size() - 1) {
                buffer.append(",");
            }
        }
        // Overwrites the previous value under the same key that getPlayDataList reads.
        SpUtil.set("SP_MUSIC_PLAY", buffer);
    }

    /**
     * Index i holds the play icon for the item with id i + 1. The count of 66 and the order must
     * match getMusicNoSelectIdList and R.array.music_select, or getMusicHunYinPlayDataList returns
     * an empty list.
     */
    public static List<Drawable> getMusicSelectIdList(Activity context) {
        List<Drawable> idList = new ArrayList<>();

        idList.add(context.getResources().getDrawable(R.mipmap.ms_1_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_2_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_3_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_4_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_5_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_6_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_7_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_8_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_9_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_10_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_11_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_12_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_13_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_14_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_15_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_16_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_17_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_18_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_19_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_20_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_21_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_22_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_23_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_24_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_25_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_26_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_27_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_28_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_29_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_30_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_31_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_32_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_33_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_34_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_35_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_36_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_37_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_38_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_39_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_40_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_41_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_42_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_43_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_44_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_45_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_46_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_47_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_48_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_49_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_50_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_51_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_52_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_53_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_54_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_55_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_56_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_57_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_58_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_59_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_60_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_61_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_62_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_63_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_64_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_65_s));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_66_s));

        return idList;
    }

    /**
     * Same order and count as getMusicSelectIdList, feeding setNotPlayIcon. A new sound needs an
     * entry at the same position in both lists and in R.array.music_select.
     */
    public static List<Drawable> getMusicNoSelectIdList(Activity context) {
        List<Drawable> idList = new ArrayList<>();

        idList.add(context.getResources().getDrawable(R.mipmap.ms_1));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_2));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_3));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_4));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_5));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_6));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_7));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_8));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_9));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_10));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_11));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_12));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_13));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_14));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_15));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_16));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_17));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_18));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_19));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_20));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_21));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_22));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_23));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_24));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_25));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_26));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_27));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_28));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_29));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_30));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_31));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_32));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_33));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_34));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_35));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_36));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_37));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_38));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_39));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_40));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_41));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_42));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_43));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_44));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_45));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_46));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_47));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_48));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_49));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_50));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_51));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_52));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_53));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_54));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_55));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_56));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_57));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_58));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_59));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_60));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_61));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_62));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_63));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_64));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_65));
        idList.add(context.getResources().getDrawable(R.mipmap.ms_66));
        return idList;
    }
}
