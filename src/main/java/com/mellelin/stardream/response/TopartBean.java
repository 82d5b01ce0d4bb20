/*
 * Groups two ArtRecBean references in public fields that callers read and write directly.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

public class TopartBean implements Serializable{
   public ArtRecBean artNew;
   public ArtRecBean artRec;
}
