package com.aldalor.model;

public class Contact_John_Bean {
}
