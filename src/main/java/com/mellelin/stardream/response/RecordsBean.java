/*
 * Wraps a list of InviteBean entries in a single records field.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;
import java.util.List;

public class RecordsBean implements Serializable {

    public List<InviteBean> records;
}
