package com.meltezo.adsdkgroup.model;

import java.io.Serializable;

/** Base of the ad server's data objects. */
public class BaseEntity implements Serializable {
}
