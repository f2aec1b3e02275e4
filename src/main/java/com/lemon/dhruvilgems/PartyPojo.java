package com.lemon.dhruvilgems;

import java.util.List;
import java.util.Map;

public class PartyPojo {
    public int page;
    public int records;
    public List<Map<String, Object>> rows;
}
