/*
 * A class with no fields or methods.
 */
package com.sollerix.hisnulmuslimurdu;

public class DemoViewHolder {


}
