/*
 * Declares no fields. The fixed serialVersionUID keeps its serialized form compatible.
 */
package com.mellelin.stardream.model;

import java.io.Serializable;

/**
 * One aggregation entry of DataBen.aggregation.
 */
public class AggregationBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
