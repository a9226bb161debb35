/*
 * Integer role constants 0 to 2, which are implicitly public static final because they are
 * declared in an interface.
 */
package com.renvorio.android.enterprise.model;

public interface ClientAppRoles {

   int PUBLIC  = 0;
   int QA      = 1;
   int INSPECT = 2;


}
