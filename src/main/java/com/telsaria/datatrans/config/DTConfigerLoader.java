/*
 * Empty class with no fields or methods.
 */
package com.telsaria.datatrans.config;

public class DTConfigerLoader {

}
