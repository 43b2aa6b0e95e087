/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalrorio.CrossPopup;

public class showPopupNotice
{
}
