package com.mellelin.stardream.response;

import java.io.Serializable;

/**
{
    "platformdictId": 1,
    "parentid": 0,
    "type": 1,
    "level": 0.1,
    "name": "演员"
}
 */
//style1 [ { parentid: "0", level: "0.1", platformdictId: "1", type: "1", name: "演员" }],
public class Style1Bean implements Serializable {
    /**
     * Dictionary entry. The sample JSON gives level 0.1 as a number, and it arrives here as the
     * string "0.1".
     */
    public String platformdictId;
    public String parentid;
    public String type;
    public String level;
    public String name;
    /**
     * Local selection flag that defaults to false.
     */
    public boolean isCheck;
}
