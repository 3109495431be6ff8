/*
 * Supplies the fixed operator choices for mobile, DTH and postpaid recharge and maps numeric
 * operator IDs to drawable logos. Each list builder returns a fresh ArrayList of OperatorItem
 * whose first entry is a "Select Operator" placeholder with ID "-1". RechargePresenter treats that
 * entry as no choice: it rejects index or position 0 and the name "Select Operator". Every other
 * ID in the three lists, read as an int, has its own branch in getOperatorIcon.
 */
package com.lanbefen.recharge;

import in.elneren.R;

import java.util.ArrayList;

public class OperatorList {

    public static ArrayList<Object> operatorItems;

    static {
        new ArrayList<>();
    }

    /**
     * Static, unlike the DTH and postpaid builders, so it needs no OperatorList instance. BSNL
     * SPECIAL (35) and BSNL TOPUP (7) share one logo but keep separate IDs.
     */
    public static ArrayList<OperatorItem> getMobileOperators(){
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();

        operatorItems.add(new OperatorItem("Select Operator", "-1",R.mipmap.ic_launcher));
        operatorItems.add(new OperatorItem("AIRTEL", "2",R.mipmap.airtel));
        operatorItems.add(new OperatorItem("JIO", "14",R.mipmap.jio));
        operatorItems.add(new OperatorItem("IDEA", "6",R.mipmap.idea));
        operatorItems.add(new OperatorItem("VODAFONE", "20",R.mipmap.vodafone));
        operatorItems.add(new OperatorItem("BSNL SPECIAL", "35",R.mipmap.bsnl));
        operatorItems.add(new OperatorItem("BSNL TOPUP", "7",R.mipmap.bsnl));

        return operatorItems;
    }


    /**
     * Maps an operator ID to a drawable by testing one ID at a time. No ID appears in two
     * branches, so the order of the checks does not change the result. Several IDs share a logo:
     * 2, 4, 33, 56 and 66 all give R.drawable.airtel. An unknown ID such as 99 falls through to
     * R.mipmap.operater.
     */
    public int getOperatorIcon(int id) {

        if (id == 2)/*Airtel*/ {
            return R.drawable.airtel;
        }
        if (id == 6 || id == 31 || id == 55)/*Idea*/ {
            return R.drawable.idea;
        }

        if (id == 20)/*Voda*/ {
            return R.drawable.vodafone;
        }
        if (id == 1 || id == 37 || id == 30)/*Docomo*/ {
            return R.drawable.docomo;
        }

        if (id == 7)/*Bsnl*/ {
            return R.drawable.bsnl;
        }
        if (id == 17)/*Sun*/ {
            return R.drawable.sundirect;
        }

        if (id == 18)/*Bsnl*/ {
            return R.drawable.bsnl;
        }
        if (id == 3)/*Uninor*/ {
            return R.drawable.uninor;
        }

        if (id == 22)/*AIRCEL*/ {
            return R.drawable.aircel;
        }
        if (id == 14)/*Jio*/ {
            return R.drawable.jio;
        }

        if (id == 26)/*Voda Post*/ {
            return R.drawable.vodafone;
        }
        if (id == 16)/*Mtnl*/ {
            return R.drawable.mtnl;
        }
        if (id == 13)/*MTS*/ {
            return R.drawable.mts;
        }
        // These two IDs return the same generic image as the final fallback.
        if (id == 36 || id == 25) {
            return R.mipmap.operater;
        }

        if (id == 4)/*Airtel DTH*/ {
            return R.drawable.airtel;
        }
        if (id == 27)/*Dish tv dth*/ {
            return R.drawable.dishtv;
        }
        if (id == 29)/*Sun dth*/ {
            return R.drawable.sundirect;
        }
        if (id == 5)/*Tata dth*/ {
            return R.drawable.tatasky;
        }

        if (id == 8)/*Videocon dth*/ {
            return R.drawable.videocondth;
        }
        if (id == 66)/*Airtel*/ {
            return R.drawable.airtel;
        }
        if (id == 67)/*Mtnl*/ {
            return R.drawable.mtnl;
        }

        if (id == 68)/*Bsnl*/ {
            return R.drawable.bsnl;
        }
        if (id == 47)/*Mseb*/ {
            return R.drawable.mseb;
        }
        if (id == 10)/*Mseb*/ {
            return R.drawable.mseb;
        }
        if (id == 71) {
            return R.drawable.reliance_energy;
        }
        if (id == 48)/*bsesRajdhani*/ {
            return R.drawable.bses_rajdhani;
        }
        if (id == 49)/*bsesYamuna*/ {
            return R.drawable.bses_yamuna;
        }
        if (id == 50)/*ndpl*/ {
            return R.drawable.ndpl;
        }
        if (id == 45)/*brihanMumbaiElectricSupply*/ {
            return R.drawable.brihan_mumbai_electric_supply;
        }

        if (id == 41)/*rvvnl*/ {
            return R.drawable.rvvnl;
        }

        if (id == 11)/*torrent*/ {
            return R.drawable.torrent;
        }

        if (id == 74)/*banglor*/ {
            return R.drawable.banglor;
        }
        if (id == 42)/*mpmkvvlbl*/ {
            return R.drawable.mpmkvvlbl;
        }
        if (id == 51)/*npcl*/ {
            return R.drawable.npcl;
        }
        if (id == 43)/*mppkvvi*/ {
            return R.drawable.mppkvvi;
        }

        if (id == 72)/*calcuttaelectricity*/ {
            return R.drawable.calcuttaelectricity;
        }

        if (id == 73)/*cseb*/ {
            return R.drawable.cseb;
        }

        if (id == 46)/*juscl*/ {
            return R.drawable.juscl;
        }
        if (id == 52) {
            return R.drawable.t;
        }

        if (id == 33)/*Airtel Post*/ {
            return R.drawable.airtel;
        }
        if (id == 35)/*Bsnl Special*/ {
            return R.drawable.bsnl;
        }
        if (id == 56)/*Airtel*/ {
            return R.drawable.airtel;
        }

        if (id == 54)/*Voda*/ {
            return R.drawable.vodafone;
        }
        // The else belongs to this last test only and catches every ID not matched above.
        if (id == 9)/*Photon*/ {
            return R.drawable.photon;
        }else{
            return R.mipmap.operater;
        }
    }


    /**
     * Each call builds a new list, so a caller can change it without affecting other callers.
     */
    public ArrayList<OperatorItem> getDthOperators(){
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();

        operatorItems.add(new OperatorItem("Select Operator", "-1",R.mipmap.ic_launcher));
        operatorItems.add(new OperatorItem("AIRTEL DTH", "4",R.mipmap.airtel));
        operatorItems.add(new OperatorItem("DISH TV", "27",R.mipmap.dishtv));
        operatorItems.add(new OperatorItem("SUN TV", "29",R.mipmap.sundirect));
        operatorItems.add(new OperatorItem("TATA SKY", "5",R.mipmap.tatasky));
        operatorItems.add(new OperatorItem("Videocon D2H", "8",R.mipmap.videocondth));

        return operatorItems;
    }
    /**
     * The postpaid IDs differ from the prepaid ones. getOperatorIcon gives 31 the Idea logo and 30
     * the Docomo logo, the same as the other IDs of those brands.
     */
    public ArrayList<OperatorItem> getPostpaidOperators(){
        ArrayList<OperatorItem> operatorItems = new ArrayList<>();

        operatorItems.add(new OperatorItem("Select Operator", "-1",R.mipmap.ic_launcher));
        operatorItems.add(new OperatorItem("AIRTEL POSTPAID", "33",R.mipmap.airtel));
        operatorItems.add(new OperatorItem("IDEA POSTPAID", "31",R.mipmap.idea));
        operatorItems.add(new OperatorItem("VODAFONE POSTPAID", "26",R.mipmap.vodafone));
        operatorItems.add(new OperatorItem("DOCOMO POSTPAID", "30",R.mipmap.docomo));
        operatorItems.add(new OperatorItem("BSNL POSTPAID", "18",R.mipmap.bsnl));

        return operatorItems;
    }
}
