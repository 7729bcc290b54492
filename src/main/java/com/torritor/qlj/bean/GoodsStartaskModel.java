/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.torritor.qlj.bean;

public class GoodsStartaskModel {
}
