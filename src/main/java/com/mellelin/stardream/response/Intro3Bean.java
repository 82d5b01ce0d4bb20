/*
 * Declares only a version id and no fields, so an entry carries no data.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/**
 * One entry of IntroBean.intro3.
 */
public class Intro3Bean implements Serializable {

    private static final long serialVersionUID = 1L;
}
