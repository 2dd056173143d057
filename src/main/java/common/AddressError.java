package common;

/** Why a position could not be turned into an address. */
public class AddressError {
}
