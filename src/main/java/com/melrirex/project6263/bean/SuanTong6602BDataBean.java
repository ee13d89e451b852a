/*
 * Holds six per-position levels plus two stored scores, and turns them into randomised figures.
 * computeHuoLi sums the levels into a value from 70 to 100 that falls as the sum grows from 7 to
 * 18. computeSuanTong counts the levels of 2 or more and turns the count into a value from 1 to 40
 * that rises with the count. Both are reached only through the two Random getters, and each call
 * draws fresh random numbers. The two ranking methods ignore the levels and read the huoli and
 * suantong fields, so the caller must set those fields before asking for a ranking.
 */
package com.melrirex.project6263.bean;

import java.util.Random;

public class SuanTong6602BDataBean {

    /**
     * Six position levels read by both computeHuoLi and computeSuanTong; each defaults to 0, which
     * computeHuoLi treats as 1 and computeSuanTong treats as below its threshold of 2.
     */
    private int positionTunBu = 0;
    private int positionYao = 0;
    private int positionBack = 0;
    private int positionJing = 0;
    private int positionJianNei = 0;
    private int positionJianWai = 0;
    /**
     * Stored score that getHuoLiUserRanking switches on; getHuoLiRandom never writes it, so it
     * holds only what setHuoli last gave (0 by default).
     */
    private int huoli = 0;
    /**
     * Stored score read by getSuanTongUserRanking; as with huoli, the result of computeSuanTong
     * reaches this field only if the caller passes it to setSuantong.
     */
    private int suantong = 0;

    public int getPositionTunBu() {
        return positionTunBu;
    }

    public void setPositionTunBu(int positionTunBu) {
        this.positionTunBu = positionTunBu;
    }

    public int getPositionYao() {
        return positionYao;
    }

    public void setPositionYao(int positionYao) {
        this.positionYao = positionYao;
    }

    public int getPositionBack() {
        return positionBack;
    }

    public void setPositionBack(int positionBack) {
        this.positionBack = positionBack;
    }

    public int getPositionJing() {
        return positionJing;
    }

    public void setPositionJing(int positionJing) {
        this.positionJing = positionJing;
    }

    public int getPositionJianNei() {
        return positionJianNei;
    }

    public void setPositionJianNei(int positionJianNei) {
        this.positionJianNei = positionJianNei;
    }

    public int getPositionJianWai() {
        return positionJianWai;
    }

    public void setPositionJianWai(int positionJianWai) {
        this.positionJianWai = positionJianWai;
    }

    public int getHuoli() {
        return huoli;
    }

    public void setHuoli(int huoli) {
        this.huoli = huoli;
    }

    public int getSuantong() {
        return suantong;
    }

    public void setSuantong(int suantong) {
        this.suantong = suantong;
    }

    /**
     * Recomputes on every call from the current levels, so two calls with the same levels can give
     * different results in the bands that add a random offset.
     */
    public int getHuoLiRandom() {
        return computeHuoLi();
    }

    /**
     * Recomputes on every call and every band adds a random offset, so repeated calls with
     * unchanged levels can return different values.
     */
    public int getSuanTongRandom() {
        return computeSuanTong();
    }

    // Sums the six position levels (a level of 0 counts as 1) and maps the sum to a score between 70 and 100
    private int computeHuoLi() {
        // Mapping 0 to 1 makes the smallest sum of six non-negative levels 6, which the check
        // below sends to 100; e.g. levels 2,2,1,0,0,0 give 2+2+1+1+1+1 = 8, hence 98.
        int computeHuoliPositionTunBu = positionTunBu == 0 ? 1 : positionTunBu;
        int computeHuoliPositionYao = positionYao == 0 ? 1 : positionYao;
        int computeHuoliPositionBack = positionBack == 0 ? 1 : positionBack;
        int computeHuoliPositionJing = positionJing == 0 ? 1 : positionJing;
        int computeHuoliPositionJianNei = positionJianNei == 0 ? 1 : positionJianNei;
        int computeHuoliPositionJianWai = positionJianWai == 0 ? 1 : positionJianWai;
        int tempAllIndexPressure = computeHuoliPositionTunBu + computeHuoliPositionYao + computeHuoliPositionBack + computeHuoliPositionJing + computeHuoliPositionJianNei + computeHuoliPositionJianWai;

        // Sums of 6 or less, and sums above 18 that no case matches, keep this 100.
        int finallyHuoli = 100;
        if (tempAllIndexPressure > 6) {
            switch (tempAllIndexPressure) {
                case 7:
                    finallyHuoli = 99;
                    break;
                case 8:
                    finallyHuoli = 98;
                    break;
                case 9:
                    // nextInt(3) adds 0 to 2, so sum 9 gives 95 to 97; each later sum moves the
                    // three-value band down by 3, e.g. sum 10 gives 92 to 94.
                    finallyHuoli = 95 + new Random().nextInt(3);
                    break;
                case 10:
                    finallyHuoli = 92 + new Random().nextInt(3);
                    break;
                case 11:
                    finallyHuoli = 89 + new Random().nextInt(3);
                    break;
                case 12:
                    finallyHuoli = 86 + new Random().nextInt(3);
                    break;
                case 13:
                    finallyHuoli = 83 + new Random().nextInt(3);
                    break;
                case 14:
                    finallyHuoli = 80 + new Random().nextInt(3);
                    break;
                case 15:
                    finallyHuoli = 77 + new Random().nextInt(3);
                    break;
                case 16:
                    finallyHuoli = 74 + new Random().nextInt(3);
                    break;
                case 17:
                    finallyHuoli = 71 + new Random().nextInt(3);
                    break;
                case 18:
                    finallyHuoli = 70;
                    break;
            }
        }
        return finallyHuoli;
    }

    public int getHuoLiUserRanking() {
        // Any huoli value that no case matches keeps 99, so the default of 0 ranks 99.
        int finallyHuoLiUserRanking = 99;

        switch (getHuoli()) {
            case 7:
                finallyHuoLiUserRanking = 99;
                break;
            case 8:
            case 9:
                finallyHuoLiUserRanking = 98;
                break;
            case 10:
            case 11:
                // Each band adds nextInt(3), 0 to 2, to its base, e.g. huoli 12 gives 92 to 94.
                finallyHuoLiUserRanking = 95 + new Random().nextInt(3);
                break;
            case 12:
                finallyHuoLiUserRanking = 92 + new Random().nextInt(3);
                break;
            case 13:
                finallyHuoLiUserRanking = 89 + new Random().nextInt(3);
                break;
            case 14:
                finallyHuoLiUserRanking = 86 + new Random().nextInt(3);
                break;
            case 15:
                finallyHuoLiUserRanking = 83 + new Random().nextInt(3);
                break;
            case 16:
                finallyHuoLiUserRanking = 80 + new Random().nextInt(3);
                break;
            case 17:
                finallyHuoLiUserRanking = 77 + new Random().nextInt(3);
                break;
            case 18:
                // Only this case uses a wider band: nextInt(11) gives 50 to 60.
                finallyHuoLiUserRanking = 50 + new Random().nextInt(11);
                break;
        }

        return finallyHuoLiUserRanking;
    }

    // Counts the positions with a level of at least 2 and maps the count to a random value range
    private int computeSuanTong() {
        // Each flag is 1 when its level is 2 or more, so the total counts such positions from 0 to
        // 6; e.g. levels 3,2,0,1,5,0 give 1+1+0+0+1+0 = 3, which lands in the 16 to 20 band.
        int computeSuantongPositionTunBu = positionTunBu >= 2 ? 1 : 0;
        int computeSuantongPositionYao = positionYao >= 2 ? 1 : 0;
        int computeSuantongPositionBack = positionBack >= 2 ? 1 : 0;
        int computeSuantongPositionJing = positionJing >= 2 ? 1 : 0;
        int computeSuantongPositionJianNei = positionJianNei >= 2 ? 1 : 0;
        int computeSuantongPositionJianWai = positionJianWai >= 2 ? 1 : 0;

        int tempAllIndexPressure = computeSuantongPositionTunBu + computeSuantongPositionYao + computeSuantongPositionBack + computeSuantongPositionJing + computeSuantongPositionJianNei + computeSuantongPositionJianWai;

        // With no level at 2 or more the result is 1 to 4, the only band below 5.
        if (tempAllIndexPressure == 0) {
            return new Random().nextInt(4) + 1;
        }
        // All six at 2 or more is tested before the switch, so a count of 6 yields 36 to 40.
        if (positionTunBu >= 2 && positionYao >= 2 && positionBack >= 2 && positionJing >= 2 && positionJianNei >= 2 && positionJianWai >= 2) {
            return new Random().nextInt(5) + 36;
        }

        int finallySuanTong = 100;
        switch (tempAllIndexPressure) {
            case 1:
                // nextInt(6) + 5 gives 5 to 10; each later case starts 5 higher and uses
                // nextInt(5), e.g. count 2 gives 11 to 15, so with the checks above each count
                // maps to its own band and no two bands overlap.
                finallySuanTong = new Random().nextInt(6) + 5;
                break;
            case 2:
                finallySuanTong = 11 + new Random().nextInt(5);
                break;
            case 3:
                finallySuanTong = 16 + new Random().nextInt(5);
                break;
            case 4:
                finallySuanTong = 21 + new Random().nextInt(5);
                break;
            case 5:
                finallySuanTong = 26 + new Random().nextInt(5);
                break;
            case 6:
                finallySuanTong = 31 + new Random().nextInt(5);
                break;
        }
        return finallySuanTong;
    }

    public int getSuanTongUserRanking() {
        int finallySuanTongUserRanking = 99;
        // Reads the stored field rather than calling computeSuanTong, so setSuantong must run
        // first for the ranking to reflect the levels.
        int finallySuanTong = getSuantong();

        // Bands are tested in ascending order with inclusive bounds; e.g. suantong 18 falls in 16
        // to 20 and gives 82 plus nextInt(8), so 82 to 89.
        if (isRang(finallySuanTong, 1, 2)) {
            finallySuanTongUserRanking = 99;
        } else if (isRang(finallySuanTong, 3, 4)) {
            finallySuanTongUserRanking = 98;
        } else if (isRang(finallySuanTong, 5, 10)) {
            finallySuanTongUserRanking = 95 + new Random().nextInt(3);
        } else if (isRang(finallySuanTong, 11, 15)) {
            finallySuanTongUserRanking = 90 + new Random().nextInt(5);
        } else if (isRang(finallySuanTong, 16, 20)) {
            finallySuanTongUserRanking = 82 + new Random().nextInt(8);
        } else if (isRang(finallySuanTong, 21, 25)) {
            finallySuanTongUserRanking = 75 + new Random().nextInt(7);
        } else if (isRang(finallySuanTong, 26, 30)) {
            finallySuanTongUserRanking = 68 + new Random().nextInt(7);
        } else if (isRang(finallySuanTong, 31, 35)) {
            finallySuanTongUserRanking = 61 + new Random().nextInt(7);
        } else {
            // Any value outside 1 to 35, including the default 0 and the 36 to 40 results, ranks
            // 50 to 60.
            finallySuanTongUserRanking = 50 + new Random().nextInt(11);
        }

        return finallySuanTongUserRanking;
    }

    /**
     * Both ends are inclusive: isRang(5, 5, 10) is true.
     */
    private boolean isRang(int value, int min, int max) {
        if (value >= min && value <= max) {
            return true;
        }
        return false;
    }
}
