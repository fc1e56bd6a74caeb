/*
 * Declares an empty class with no fields or methods.
 */
package com.belvotor.aicare.data;

public class VerificationLogin {
}
