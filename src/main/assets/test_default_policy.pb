
key_is_verify
key_hybrid_popup_mask 