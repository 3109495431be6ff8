package com.lanbefen.model;

/**
 * Gson model of one DTH add-on pack: the same keys as a DTH plan.
 */
public class AddOnPack extends DthPlan {
}
