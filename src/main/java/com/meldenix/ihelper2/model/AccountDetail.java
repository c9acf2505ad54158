package com.meldenix.ihelper2.model;

import java.io.Serializable;

public class AccountDetail implements Serializable {
}
