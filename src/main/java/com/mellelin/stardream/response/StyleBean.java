package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

/*
{
        "style1": [
            {
                "platformdictId": 1,
                "parentid": 0,
                "type": 1,
                "level": 0.1,
                "name": "演员"
            },
            {
                "platformdictId": 2,
                "parentid": 0,
                "type": 1,
                "level": 0.1,
                "name": "歌手"
            },
            {
                "platformdictId": 3,
                "parentid": 0,
                "type": 1,
                "level": 0.1,
                "name": "主持人"
            }
        ],
        "style2": [ ... ]
}
*/
public class StyleBean implements Serializable{
    /**
     * Both lists use Style1Bean. Either list is null if its key is absent.
     */
    public List<Style1Bean> style1;
    /**
     * Shares its element type with style1, so entries are told apart only by their content.
     */
    public List<Style1Bean> style2;
}
