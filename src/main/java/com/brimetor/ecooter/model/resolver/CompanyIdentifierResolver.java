/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.brimetor.ecooter.model.resolver;

public class CompanyIdentifierResolver {
}
