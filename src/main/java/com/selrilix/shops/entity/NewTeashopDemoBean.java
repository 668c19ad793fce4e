/*
 * Declares an empty class with no fields or behaviour.
 */
package com.selrilix.shops.entity;

public class NewTeashopDemoBean {
}
