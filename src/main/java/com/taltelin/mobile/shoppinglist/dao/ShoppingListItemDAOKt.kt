package com.taltelin.mobile.shoppinglist.dao
