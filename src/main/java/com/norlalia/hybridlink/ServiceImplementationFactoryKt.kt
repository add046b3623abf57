package com.norlalia.hybridlink
