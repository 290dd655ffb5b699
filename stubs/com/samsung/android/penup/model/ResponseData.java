// Stand-in for the PenUp SDK (not served by any registry): ResponseData, the base of the items a call answers.
package com.samsung.android.penup.model;

public abstract class ResponseData {
}
