/*
 * Declares an empty interface that requires no methods of its implementers.
 */
package com.evrolor.lifehack.daoimpl;

public interface BaseDAOImpl {
}
