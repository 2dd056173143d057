/*
 * Extends MileageRankingModel with a list of further entries, so one object carries a single
 * entry's fields plus the ranking list. The list is null until set and is returned as the same
 * reference.
 */
package com.brimetor.ecooter.model;

import java.util.List;

public class MileageRankingResultModel extends MileageRankingModel {
    private List<MileageRankingModel> rankingList;

    public List<MileageRankingModel> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<MileageRankingModel> rankingList) {
        this.rankingList = rankingList;
    }
}
