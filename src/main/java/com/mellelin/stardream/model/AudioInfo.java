/*
 * Has no fields. It is Serializable, so instances can travel in a Bundle.
 */
package com.mellelin.stardream.model;

import java.io.Serializable;

/**
 * One audio entry of DataBen.info.
 */
public class AudioInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
