// Stands in for Facebook SDK 3's GraphUser: a Facebook profile.
package com.facebook.model;

public interface GraphUser {
}
