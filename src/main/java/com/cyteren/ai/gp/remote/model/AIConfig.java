/*
 * AI limit defaults; Gson keeps these for fields absent from the remote product_config JSON.
 */
package com.cyteren.ai.gp.remote.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AIConfig {
    public int MaxPhotoDailyCnt = 3;
    public List<Integer> ShowTiredHintDailyDrawCnts = Arrays.asList(10, 30);
    public int DailyRewardCnt = 3;
    public List<String> NotShowPayBackIntCountrys = new ArrayList<>();
}
