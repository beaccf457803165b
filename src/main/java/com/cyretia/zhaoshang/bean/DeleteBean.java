/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.cyretia.zhaoshang.bean;

public class DeleteBean {
}
